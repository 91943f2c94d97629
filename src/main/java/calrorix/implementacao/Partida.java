/*
 * Single shared game controller linking the board, the network actor and the Swing windows. Local
 * moves go through realizaMovimento, which fills the current Lance, applies the move to the board
 * and sends the Lance once the turn passes. Remote Lances are applied on a daemon thread by
 * TrataLanceRecebido. Observers are notified by redesenhar, which also runs the end-of-game check
 * and shows the result a single time. Turn state lives in meuTurno, primeiroLance and the Lance's
 * own first-move flag.
 */
package calrorix.implementacao;

import br.ufsc.inf.leobr.cliente.exception.ArquivoMultiplayerException;
import br.ufsc.inf.leobr.cliente.exception.JahConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoPossivelConectarException;

import java.awt.Cursor;
import java.util.Observable;

import javax.swing.JOptionPane;

import calrorix.gui.InterfaceAtorJogador;
import calrorix.gui.InterfacePainelInferior;
import calrorix.gui.InterfaceRede;
import calrorix.rede.AtorNetGames;

public final class Partida extends Observable{
	
	/**
	 * Created eagerly at class load, so the constructor fetches the panel, window, network and
	 * board instances at that point.
	 */
	private static Partida	instance = new Partida();
	
	private InterfaceRede 	configuracaoRede;
	private Jogador			jogador;
	private boolean			partidaEncerrada;
	private Lance			lanceAtual = new Lance();
	private boolean 		meuTurno;
	private Jogador			oponente;
	/**
	 * True until the game's very first move is made, because that opening turn has only one move.
	 */
	private boolean          primeiroLance;
	private AtorNetGames	rede;
	private Tabuleiro		tabuleiro;
	private Lance			ultimoLance;
	private InterfaceAtorJogador janela;
	private InterfacePainelInferior painel;
	
	public static Partida getInstance() {
		return instance;
	}
	
	public Jogador getJogador() {
		return jogador;
	}
	
	public Lance getLanceAtual(){
	    return lanceAtual;
	}
	
	public Jogador getOponente() {
		return oponente;
	}
	
	public Lance getUltimoLance() {
		return ultimoLance;
	}
	
	public void setUltimoLance(Lance ultimoLance) {
		this.ultimoLance = ultimoLance;
	}
	
	public boolean isMeuTurno() {
		return meuTurno;
	}

	public void setMeuTurno(boolean meuTurno) {
		this.meuTurno = meuTurno;
	}	
	
	public boolean isPartidaEncerrada() {
		return partidaEncerrada;
	}

	public boolean isPrimeiroLance() {
		return primeiroLance;
	}

	public void setPrimeiroLance(boolean primeiroLance) {
		this.primeiroLance = primeiroLance;
	}

	private Partida() {
		painel = InterfacePainelInferior.getInstance();
		painel.setPartida(this);
		addObserver( InterfaceAtorJogador.getInstance() );

		configuracaoRede = InterfaceRede.getInstance();
		rede = AtorNetGames.getInstance();
		tabuleiro = Tabuleiro.getInstance();
		janela = InterfaceAtorJogador.getInstance();
	}
		
	/**
	 * On success the network dialog closes and the main window appears; on failure the dialog
	 * stays open and shows a message.
	 */
	public void conectar( String servidor, String nome ) {

		try {
			rede.conectar(servidor, nome);
            rede.iniciarPartida();
			configuracaoRede.dispose();
			exibirJanelaPrincipal();
		} catch (JahConectadoException e) {
			configuracaoRede.setInformacao("Você já está conectado!");
		} catch (NaoPossivelConectarException e) {
			configuracaoRede.setInformacao("Não foi possível conectar ao servidor. Verifique o endereço informado.");
		} catch (ArquivoMultiplayerException e) {
			configuracaoRede.setInformacao("Arquivo multiplayer.properties não encontrado!");
		}
	}
	
	private void exibirJanelaPrincipal() {
		this.janela.setVisible( true );
	}

	/**
	 * White moves first. The white side is network position 2 and gets the turn, while the black
	 * side waits with a wait cursor. The board is then cleared, and its positions, counts and
	 * possible moves are initialised in that order.
	 */
	public void iniciarPartida( boolean pecasBrancas ) {
		
		if ( pecasBrancas ) {
			this.jogador = new Jogador( rede.informarNomePosicao( 2 ), CorPecas.BRANCAS );
			this.oponente = new Jogador( rede.informarNomePosicao( 1 ), CorPecas.PRETAS );
			setMeuTurno( true );
		} else {
			this.jogador = new Jogador( rede.informarNomePosicao( 1 ), CorPecas.PRETAS );
			this.oponente = new Jogador( rede.informarNomePosicao( 2 ), CorPecas.BRANCAS );
			janela.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
			setMeuTurno( false );
		}
		
		this.partidaEncerrada = false;
		tabuleiro.limparTabuleiro();
		tabuleiro.iniciarPosicoes();
		tabuleiro.iniciarContagem();
		tabuleiro.iniciarMovimentosPossiveis();
		setPrimeiroLance( true );
		redesenhar();
	}

	/**
	 * Any colour other than the local player's returns the opponent's name.
	 */
	public String getNomeJogador( CorPecas cor ) {
		if (this.jogador.getCor().equals( cor ) )
			return this.jogador.getNome();
			
		return this.oponente.getNome();
	}
	
	/**
	 * False before iniciarPartida has created both players, and false after the game has ended.
	 */
	public boolean isPartidaEmAndamento() {
		if ( ( getJogador() == null ) || ( getOponente() == null ) || ( isPartidaEncerrada() ) )
			return false;
		
		return true;
	}

	/**
	 * Each turn has two moves except the first turn of the game. On the first game move, primeiro
	 * is filled, and because primeiroLance is true the turn ends. On a later turn, the first move
	 * keeps meuTurno true and the second move ends it.
	 */
	public void realizaMovimento( int origem, int destino ) {

		// o default eh continuar jogando
		setMeuTurno( true );
		
		Movimento movimento = new Movimento( origem, destino );

		if ( this.lanceAtual.isPrimeiroMovimento() ) {
			this.lanceAtual.setPrimeiro( movimento );

			setUltimoLance( this.lanceAtual );

			this.lanceAtual.setPrimeiroMovimento( false );

            if( isPrimeiroLance() ) {
                setMeuTurno( false );                
                setPrimeiroLance( false );
            }
            
            // Clears a leftover second move so a turn that ends after one move does not resend the
            // previous one.
            this.lanceAtual.setSegundo( null );
		} else {
			this.lanceAtual.setSegundo( movimento );
			setUltimoLance( this.lanceAtual );
			setMeuTurno( false );
		}
		
		// The board is updated only after the Lance is filled, and the end check below reads the
		// resulting board.
		movimento.realizaMovimento();
		
		// Passing false skips the no-capture rule, so here only a missing piece type ends the
		// game.
		boolean terminou = this.verificaFimDeJogoSemNotificacao( false, this.jogador.getCor().getInt() );
		
		// The Lance is sent when the turn is over, or when the game ended after a first move. The
		// cursor then waits for the opponent unless the game is over.
		if (( terminou && ( this.lanceAtual.getSegundo() == null ) ) || (!this.isMeuTurno())) {

			setMeuTurno( false );

			rede.enviarJogada( this.lanceAtual );
		
            redesenhar();

            if (!terminou)
    			janela.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
            else
                janela.setCursor( Cursor.getDefaultCursor() );
				 
		}
		else {
		    redesenhar();
		}
	}
		
	/**
	 * The Lance is handed to a daemon thread so the caller returns at once. The current Lance is
	 * replaced before and after starting that thread, so the next local turn begins on its first
	 * move.
	 */
	public void realizaLanceRecebido( Lance lance )  {	
	    this.lanceAtual = new Lance();
		Thread thread = new Thread( new TrataLanceRecebido( lance ) );
		thread.setDaemon( true );
		thread.start();
        this.lanceAtual = new Lance();
	}
	
	/**
	 * Observers are notified before the end check, and again if the game has ended so they can
	 * show the final state.
	 */
	public void redesenhar() {
		setChanged();
		notifyObservers();
		
		this.verificaFimDeJogo( this.lanceAtual.isPrimeiroMovimento(), this.getJogador().getCor().getInt() );
		if (isPartidaEncerrada()) {
			setChanged();
			notifyObservers();
		}
	}
	
	/**
	 * An opponent disconnect ends the game as a local win and restores the normal cursor.
	 */
	public void trataDesconexaoOponente() {
		this.partidaEncerrada = true;
		setMeuTurno( false );

		janela.setCursor( Cursor.getDefaultCursor() );
        
		painel.atualiza();

		JOptionPane.showMessageDialog( null, "Jogador oponente desconectou :(\nVocê venceu! :)" );
	}
	
	/**
	 * A colour whose count for any piece type is at or below zero loses, and the message names the
	 * last such colour and type found. For example, black with no Tzarra gives "Peças Brancas
	 * ganharam!". Otherwise, at the start of a turn, the given colour loses if it has no capture
	 * moves. The dialog appears and the turn is taken only the first time the game ends.
	 */
	public synchronized boolean verificaFimDeJogo( boolean primeiroMovimento, int corPecasJogadorAtual ) {
		boolean fim = false;
		// Indexed by the same piece number passed to getNumeroPeca.
		String[] nomePeca = { "Calrorix", "Tzarra", "Tott" };
	    String texto = "";
		
		for ( int cor = 0; cor < 2; cor++ ) {
			for ( int peca = 0; peca < 3; peca++ ) {
				if ( tabuleiro.getNumeroPeca( cor, peca ) <= 0 ) {
					texto = "Peças " +
							((cor == CorPecas.PRETAS.getInt()) ? "Brancas" : "Pretas") + " ganharam!";
					texto += "\nNão há " + nomePeca[peca] + " restante para as peças " +
							((cor == CorPecas.PRETAS.getInt()) ? "Pretas" : "Brancas");
					fim = true;
				}
			}
		}
		
		if ( !fim  && ( tabuleiro.getMovimentosCaptura( corPecasJogadorAtual ) <= 0 ) && ( primeiroMovimento ) ){
			texto = ((corPecasJogadorAtual == CorPecas.PRETAS.getInt()) ? "Brancas" : "Pretas") + " ganharam!";
			texto += "\nNão há movimentos restantes para as " +
					(corPecasJogadorAtual == CorPecas.PRETAS.getInt() ? "Pretas" : "Brancas");
			fim = true;
			// Um lance sem movimento avisa o oponente que o jogador local ficou sem captura
			if ( !this.partidaEncerrada && corPecasJogadorAtual == this.jogador.getCor().getInt() )
				rede.enviarJogada( new Lance() );
		}
		
		if (( fim ) && ( !this.partidaEncerrada )  ) {
            this.partidaEncerrada = true;
            this.setMeuTurno( false );
			JOptionPane.showMessageDialog(janela, texto, "Partida terminou!", JOptionPane.INFORMATION_MESSAGE);
		}

		return fim;
	}
	
	/**
	 * Runs the same end tests as verificaFimDeJogo without messages or state changes, but here a
	 * piece count must be exactly zero.
	 */
	private boolean verificaFimDeJogoSemNotificacao( boolean primeiroMovimento, int corPecas ) {
		boolean fim = false;
		
		for ( int cor = 0; cor < 2; cor++ ) {
			if (( tabuleiro.getNumeroPeca( cor, 0 ) == 0 ) ||
				( tabuleiro.getNumeroPeca( cor, 1 ) == 0 ) ||
				( tabuleiro.getNumeroPeca( cor, 2 ) == 0 ) )
				fim = true;
				
			if (( cor == corPecas ) &&
				( tabuleiro.getMovimentosCaptura( corPecas ) == 0 ) && ( primeiroMovimento ))
				fim = true;
				 
		}
		
		return fim;
	}



}
